package app.solvirix.ui;

/**
 * Forwards the status to the fragment along with the flag it was given.
 */
public final class FlagStatusObserver implements T5.t_2 {

    public final boolean flag;
    public final int index;
    public final RawTransferFragment owner;

    public FlagStatusObserver(RawTransferFragment rawTransferFragment, int index, boolean flag) {
        this.owner = rawTransferFragment;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void a(Throwable th) {
        // An error maps to status 6, matching a success value of 0.
        RawTransferFragment.onStatusResult(this.owner, this.index, 6, this.flag);
    }

    @Override
    public final void c(U5.b_2 disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Integer num = (Integer) obj;
        // a status of 0 is reported as 6
        if (num.intValue() == 0) {
            num = 6;
        }
        RawTransferFragment.onStatusResult(this.owner, this.index, num, this.flag);
    }
}
