package app.camera;

public final class ResultCode {

    /**
     * Starts at -1, so a result never assigned differs from code 0.
     */
    @R4.b_2("Result") private int result = -1;

    public final int getResult() {
        return result;
    }
}
