package app.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import app.editinfo.FrameDao;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;

public final class FrameListViewModel extends AndroidViewModel {

    /**
     * Must be set before either load method runs, because both read frames from it.
     */
    public FrameDao repository = null;
    public MutableLiveData templateList = new MutableLiveData();
    public ArrayList<FrameEntity> frames = new ArrayList<>();
    public final MutableLiveData loadingFlag = new MutableLiveData(Boolean.FALSE);
    /**
     * The same LiveData instance as loadingFlag, under a second name.
     */
    public final MutableLiveData loading = loadingFlag;
    public MutableLiveData frameList;
    public final MutableLiveData saveState = new MutableLiveData();

    public FrameListViewModel(Application app) {
        super(app);
    }

    public final void reloadFrames() {
        frames = repository.getMyFrames();
        // A copy is published, so later reordering of frames does not change the list that
        // observers already hold.
        templateList.setValue(new ArrayList<>(frames));
    }

    /** reloadFrames for a background thread: the copy reaches observers through the main looper. */
    public final void loadFrames() {
        frames = repository.getMyFrames();
        templateList.postValue(new ArrayList<>(frames));
    }
}
