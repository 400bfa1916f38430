package app.rx.internal;

/**
 * Object array buffer; each array holds capacity elements plus one extra slot.
 */
public final class ArrayQueueBuffer {
    public final int capacity;
    public final Object[] firstBuffer;
    public Object[] currentBuffer;
    public int index;

    /**
     * Constructor.
     *
     * @param capacity the number of elements per array
     */
    public ArrayQueueBuffer(int capacity) {
        this.capacity = capacity;
        // Example: capacity 4 allocates 5 slots. currentBuffer starts as the same array as
        // firstBuffer.
        this.firstBuffer = new Object[capacity + 1];
        this.currentBuffer = firstBuffer;
    }
}
