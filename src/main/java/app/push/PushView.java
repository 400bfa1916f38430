package app.push;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.List;

/**
 * The push notice list screen as its presenter reports to it.
 */
public interface PushView {
    void updateNotifications(List<PushInfoEntity> entities);
}
