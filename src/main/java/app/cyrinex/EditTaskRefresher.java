/*
 * Runs on the main thread after EditRenderTask and signals completion to the gallery dialog, which
 * it reaches through the task's observer target.
 */
package app.cyrinex;

import app.solvirix.ui.GalleryDialogFragment2;

public final class EditTaskRefresher implements Runnable {
    public final EditRenderTask editTask;

    public EditTaskRefresher(EditRenderTask input) {
        this.editTask = input;
    }

    @Override
    public final void run() {
        ((GalleryDialogFragment2) this.editTask.input.target).sendCompletion();
    }
}
