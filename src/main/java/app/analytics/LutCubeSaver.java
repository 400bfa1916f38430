/*
 * Observes the Single that inserts a LUT record and uses the Long it emits to find that LUT's
 * bitmap file path. If no file exists there, it reads the asset named after the LUT with a ".cube"
 * suffix, parses it into an EditLutListBean and saves the bean's cube bitmap there as PNG. The
 * disposable from onSubscribe is disposed on both success and error.
 */
package app.analytics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class LutCubeSaver  implements SingleObserver {
    public Disposable disposable;
    public final LutInfoEntity lutInfo;

    /**
     * Only the entity is kept; it supplies the asset name when the file has to be built.
     */
    public LutCubeSaver(LutInfoSubscriber lutInfoSubscriber, LutInfoEntity lutInfoEntity) {
        this.lutInfo = lutInfoEntity;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object obj) {
        Long l = (Long) obj;
        // The Single has already finished, so disposing first just drops the subscription before
        // the file work starts.
        this.disposable.dispose();
        AssetManager assets = LlcApplication.getContext().getAssets();
        ImageHelper instance = ImageHelper.getInstance();
        instance.getClass();
        String lutBitmapPath = ImageHelper.getLutBitmapPath(l);
        // An existing file is left untouched, so a LUT's bitmap is built at most once per path.
        if (!new File(lutBitmapPath).exists()) {
            // Any failure, such as a missing asset or a parse error, is swallowed and leaves no
            // bitmap file.
            try {
                InputStream stream = assets.open(this.lutInfo.getLutName() + ".cube");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                EditLutListBean editLutListBean = new EditLutListBean();
                AppUtilManager.parseCubeLut(bufferedReader, editLutListBean);
                ImageHelper helper = ImageHelper.getInstance();
                Bitmap cubeBitmap = editLutListBean.getCubeBitmap();
                helper.getClass();
                ImageHelper.saveBitmap(lutBitmapPath, cubeBitmap, Bitmap.CompressFormat.PNG);
                bufferedReader.close();
                stream.close();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.disposable.dispose();
    }
}
