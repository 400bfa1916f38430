package app.listeners;

import android.app.Application;

import androidx.lifecycle.J_2;
import androidx.lifecycle.c_2;

import app.editinfo.FrameDao;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;

public final class FrameListViewModel extends c_2 {

    public FrameDao repository = null;
    public J_2 templateList;
    public ArrayList<FrameEntity> frames = new ArrayList<>();
    public final J_2 loadingFlag = new J_2(Boolean.FALSE);
    /**
     * loading and loadingFlag are the same object.
     */
    public final J_2 loading = loadingFlag;
    public J_2 frameList;
    public final J_2 saveState = new J_2();

    public FrameListViewModel(Application app) {
        super(app);
    }

    /**
     * repository must be set before this call. Observers get a copy, so they never share the
     * mutable frames list.
     */
    public final void reloadFrames() {
        frames = repository.getMyFrames();
        templateList.l(new ArrayList<>(frames));
    }
}
