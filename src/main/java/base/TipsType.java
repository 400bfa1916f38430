package base;

/**
 * The tips that a tip's underlined links lead to, with their order in the tips list.
 */
public enum TipsType {
    RAW(2),
    LUT(5);

    public final int order;

    TipsType(int order) {
        this.order = order;
    }
}
