/*
 * Runs one of three background jobs chosen by mode, keeping their inputs in four untyped fields
 * that run() casts back for each case. Mode 0, set by the first constructor, lightens a bitmap
 * with a translucent white layer, or falls back to another bitmap, and passes the result to a
 * FrameComposer. Mode 1 replaces the stored frame list in the database and reports success or
 * failure by posting one of two runnables to the app's main handler. Any other mode queries edit
 * records through Room on an IO thread and hands them to a CallbackDispatcher whose subscription
 * is tied to a lifecycle.
 */
package app.listeners;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.lifecycle.Lifecycle;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoQueryTask;
import app.editinfo.FrameDao;
import app.analytics.CallbackDispatcher;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FrameTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int mode;
    public final Object target;
    public final Object input;
    public final Object listener;
    public final Object extra;

    /**
     * Builds a mode-0 task; extra holds the bitmap that is composed when source is null.
     */
    public FrameTaskRunnable(
            TemplateAddFrameActivity activity,
            Bitmap source,
            FrameComposer callback,
            Bitmap fallback
    ) {
        this.mode = 0;
        this.target = activity;
        this.input = source;
        this.listener = callback;
        this.extra = fallback;
    }

    /**
     * Builds a task for any mode; the fourth argument is stored in extra and the fifth in
     * listener, so in mode 1 the fourth is the runnable posted on failure and the fifth the one
     * posted on success.
     */
    public FrameTaskRunnable(
            Object viewModel,
            Object frameList,
            Object callback,
            Object result,
            int mode) {
        this.mode = mode;
        this.target = viewModel;
        this.input = frameList;
        this.extra = callback;
        this.listener = result;
    }

    @Override
    public final void run() {
        Object callback = this.listener;
        Object caller = this.extra;
        Object functionsFirst = this.input;
        Object nameLen3 = this.target;
        switch (this.mode) {
            case 0:
                FrameComposer callbackBitmap = (FrameComposer) callback;
                TemplateAddFrameActivity templateAddFrameActivity = (TemplateAddFrameActivity) nameLen3;
                Bitmap source0 = (Bitmap) functionsFirst;

                // A null source uses the fallback kept in extra, so composeFrame is reached in
                // both branches.
                if (source0 != null) {
                    // Cover the bitmap with white at the blur brightness
                    int blurBrightness = templateAddFrameActivity.frame.getBlurBrightness();
                    // copy gives a new mutable bitmap that the Canvas can draw on, leaving the
                    // source bitmap untouched.
                    Bitmap outputBitmap = source0.copy(Bitmap.Config.ARGB_8888, true); // Mutable
                    Canvas canvas = new Canvas(outputBitmap);
                    Paint paint = new Paint();
                    // The blur brightness becomes the alpha of white: 0 leaves the image as it is,
                    // 255 makes it fully white, and 64 blends in about a quarter of white.
                    paint.setColor(Color.argb(blurBrightness, 255, 255, 255));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint); // Vẽ lên toàn ảnh
                    callbackBitmap.composeFrame(outputBitmap);
                } else {
                    templateAddFrameActivity.getClass();
                    callbackBitmap.composeFrame((Bitmap) caller);
                }
                break;

            case 1:
                FrameListViewModel viewModel = (FrameListViewModel) nameLen3;
                ArrayList<FrameEntity> frameList = (ArrayList<FrameEntity>) functionsFirst;
                TemplateSelectRunnable resultCallback = (TemplateSelectRunnable) caller;
                TemplateSelectRunnable successCallback = (TemplateSelectRunnable) callback;

                try {
                    ArrayList frames = viewModel.frames;
                    // Caps the list at 50 frames, counting the frames already loaded plus the new
                    // ones: 45 + 6 = 51 is refused, while 44 + 6 = 50 goes ahead. When frames is
                    // null, the cap is not checked.
                    if (frames != null && frames.size() + frameList.size() > 50) {
                        LlcApplication.mainHandler.post(resultCallback);
                        return;
                    }
                    // Clear the frame table before the new frames are saved.
                    FrameDao frameDao = viewModel.repository;
                    RoomDatabase database = frameDao.database;
                    // Throws when called on the main thread; the catch below then posts the
                    // failure runnable.
                    database.assertNotMainThread();
                    SharedSQLiteStatement deleteAllStatement = frameDao.deleteMyFramesStatement;
                    SupportSQLiteStatement statement = deleteAllStatement.acquire();
                    // The delete runs in its own transaction; the finally block ends it and
                    // releases the shared statement back to the DAO even when the delete throws.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                        deleteAllStatement.release(statement);
                    }
                    // Frames are inserted one at a time, and the maximum order is read again after
                    // each insert, so orders run on consecutively: a maximum of 3 gives the new
                    // frames 4, 5 and 6.
                    for (FrameEntity frame : frameList) {
                        frame.setFrameId(0);
                        frame.setFrameOrder(viewModel.repository.getMaxFrameOrder() + 1);
                        // The saved time is the current time to the second, formatted with the
                        // device's default locale.
                        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                        frame.setFrameSavedTime(format);
                        viewModel.repository.insertFrame(frame);
                        // The view model reloads after every insert, not once after the loop.
                        viewModel.loadFrames();
                    }
                    // Posted only after every frame has been inserted; any exception on the way
                    // posts the failure runnable instead.
                    LlcApplication.mainHandler.post(successCallback);
                } catch (Exception e) {
                    LlcApplication.mainHandler.post(resultCallback);
                }
                break;

            default:
                GalleryFilterPopup filterPopup = (GalleryFilterPopup) nameLen3;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) functionsFirst;
                List lutList = (List) caller;
                GalleryInfoEntity item = (GalleryInfoEntity) callback;

                AppDatabase db = AppDatabase.getDatabase(filterPopup.context);
                EditInfoDao dao = db.editInfoDao();
                // Selects the edit_info rows whose edit_status is 1; the query has no bound
                // arguments, hence the 0 passed to acquire.
                String query = "SELECT * FROM edit_info WHERE edit_status = 1";
                RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(query, 0);
                io.reactivex.rxjava3.core.Single listSingle = io.reactivex.rxjava3.core.Single.fromCallable(new EditInfoQueryTask(dao, sqLiteQuery));
                io.reactivex.rxjava3.core.Scheduler io = Schedulers.io();
                // Both the query and the delivery to the dispatcher run on IO threads, because
                // observeOn also uses the IO scheduler.
                io.reactivex.rxjava3.core.Single list = listSingle.subscribeOn(io).observeOn(io);

                // The subscription is disposed when the given lifecycle owner reaches ON_DESTROY.
                AutoDisposeConverter provider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));

                ScopedSubscriber observableSubscriber = new ScopedSubscriber(provider, list);
                // CallbackDispatcher receives the query result together with the popup, the LUT
                // list, the selected item and code 7.
                CallbackDispatcher disposableObserver = new CallbackDispatcher(filterPopup, lutList, item, 7);
                // Errors from the query are dropped by this empty consumer.
                io.reactivex.rxjava3.functions.Consumer dispose = error -> { };
                observableSubscriber.subscribe(disposableObserver, dispose);
                break;
        }
    }
}
