/*
 * Runs on a worker thread to turn a chosen picture style into a saved LUT. It copies the source
 * cube file into a new file under files/lut_33, rewriting its first lines through
 * LutFragment.writeLutFile with the style key. It then updates the LUT entity with the key, the
 * new path and the title, and passes the entity to a TaskRunner on the UI thread. The source file
 * is deleted only when mode is "2", and the dialog is dismissed both on success and on an I/O
 * failure.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.content.Context;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.dispatch.TaskRunner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class LutSaveTask implements Runnable {
    public final LutSelectionHandler callback;
    public final EditDialogSpinnerBean spinnerOption;
    public final String sourcePath;
    public final LutInfoEntity lutInfo;
    public final EditLutListBean listBean;
    public final String mode;
    public final PictureStyleDialogFragment dialog;

    public LutSaveTask(LutSelectionHandler callback, EditDialogSpinnerBean spinnerOption, String sourcePath,
                       LutInfoEntity lutInfo, EditLutListBean listBean, String mode,
                       PictureStyleDialogFragment dialog) {
        this.callback = callback;
        this.spinnerOption = spinnerOption;
        this.sourcePath = sourcePath;
        this.lutInfo = lutInfo;
        this.listBean = listBean;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        String path = this.sourcePath;
        LutSelectionHandler handler = this.callback;
        EditDialogSpinnerBean spinnerOption = this.spinnerOption;
        String key;
        // A spinner key of "-1" is stored as an empty string, and any other key is used unchanged.
        if (Objects.equals(spinnerOption.getKey(), "-1")) {
            key = "";
        } else {
            key = spinnerOption.getKey();
        }

        LutFragment f = handler.fragment;
        Context context = LlcApplication.getContext();
        File filesDir = context.getFilesDir();

        File cacheDir33 = new File(filesDir, "lut_33");
        // If the directory cannot be created, opening the writer below throws, and the task takes
        // the IOException path.
        if (!cacheDir33.exists()) {
            cacheDir33.mkdirs();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(spinnerOption.getTitle());
        sb.append("_");
        // The millisecond timestamp keeps names unique for the same title, so a title Mono gives
        // Mono_<millis>.cube.
        sb.append(System.currentTimeMillis());
        sb.append(".cube");
        File outputFile = new File(cacheDir33, sb.toString());
        File inputFile = new File(path);
        try {
            BufferedWriter bWriter;
            BufferedReader bReader;
            ArrayList lines;
            int lineIndex;

            bReader = new BufferedReader(new FileReader(inputFile));
            int lineNumber = 0;
            bWriter = new BufferedWriter(new FileWriter(outputFile, false));
            lines = new ArrayList();

            // The first lines are collected and written with the header; the rest is copied as is
            while (true) {
                String line = bReader.readLine();
                if (line == null) {
                    break;
                }

                lineIndex = lineNumber;
                // Lines at index 0 to 100, 101 in all, are buffered; the header is written when
                // the line at index 100 arrives, and every later line is streamed straight
                // through.
                if (lineNumber < 100) {
                    lines.add(line);
                } else if (100 == lineNumber) {
                    lines.add(line);
                    LutFragment.writeLutFile(f, lines, key, bWriter);
                } else {
                    bWriter.write(line);
                    bWriter.newLine();
                }
                lineNumber = lineIndex + 1;
            }
            // A file of 100 lines or fewer never reaches index 100 in the loop, so its buffered
            // lines are written here; for example, 40 lines end the loop with lineNumber 40. A
            // file of exactly 101 lines ends with lineNumber 101, so it is not written twice.
            if (lineNumber <= 100) {
                LutFragment.writeLutFile(f, lines, key, bWriter);
            }
            bReader.close();
            bWriter.flush();
            bWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            this.dialog.dismiss();
            return;
        }

        LutInfoEntity lutInfoEntity = this.lutInfo;
        lutInfoEntity.setLutPhotoStyleId(key);
        lutInfoEntity.setLutPath(outputFile.getPath());
        lutInfoEntity.setLutName(spinnerOption.getTitle());
        // Entity changes are handed to the UI thread because this method runs on a worker thread;
        // once the user has left the screen there is no activity, and the store, tied to the
        // screen's life, is not started.
        Activity activity = f.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(f, lutInfoEntity, this.listBean, 8));
        }

        // The source is deleted only in mode "2", and only after a successful copy.
        if (this.mode.equals("2")) {
            File tempFile = new File(path);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        this.dialog.dismiss();
    }
}
