/*
 * Iterates a LinkedQueue from a given node along getNext, returning null once the successor is the
 * queue's head.
 */
package concurrent;

import collect.SequentialIterator;

public final class QueueIterator extends SequentialIterator {
    public QueueIterator(LinkedQueue queue, Node current) {
        super(current);
        this.queue = queue;
    }
    public final LinkedQueue queue;

    @Override
    public final Node computeNext(Object current) {
        Node head = ((Node) current).getNext();

        return head == queue.head ? null : head;
    }
}
