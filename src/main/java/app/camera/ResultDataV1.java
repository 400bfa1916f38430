package app.camera;

public final class ResultDataV1 {
    /**
     * Starts at -1, so an unassigned result is distinguishable from 0.
     */
    @R4.b_2("Result")
    private int result = -1;


    public int getResult() {
        return result;
    }
}
