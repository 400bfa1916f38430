package app.push;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.List;

/**
 * Hands the stored push notices to the list screen.
 */
public final class PushPresenter {
    public final void showNotifications(PushView view, List<PushInfoEntity> entities) {
        view.updateNotifications(entities);
    }
}
