/*
 * Sentinel head for LinkedQueue. Its prev and next start at itself, which is exactly what an empty
 * queue looks like.
 */
package concurrent;

public final class QueueHead extends NodeBase {
    public Node prev = this, next = this;

    public QueueHead(LinkedQueue queue) {
    }

    @Override
    public final Node getPrev() {
        return prev;
    }

    @Override
    public final void setPrev(Node prev) {
        this.prev = prev;
    }

    @Override
    public final Node getNext() {
        return next;
    }

    @Override
    public final void setNext(Node next) {
        this.next = next;
    }

    @Override
    public final void setWriteTime(long writeTime) {
    }

    /**
     * The head reports Long.MAX_VALUE as its write time and ignores any write to it.
     */
    @Override
    public final long getWriteTime() {
        return Long.MAX_VALUE;
    }
}
