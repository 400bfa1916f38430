/*
 * A queue of Node objects kept as a circular doubly linked list around a QueueHead sentinel,
 * linked through getPrev and getNext. An empty queue is the head pointing to itself. A node that
 * has been removed or cleared has both links set to Sentinel.INSTANCE, and that is what contains
 * tests for. Each node carries a single pair of links, so it can sit in only one such list at a
 * time.
 */
package concurrent;

import java.util.AbstractQueue;
import java.util.Iterator;

public final class LinkedQueue extends AbstractQueue {
    public final QueueHead head = new QueueHead(this);

    @Override
    public final boolean offer(Object e) {
        // offer first unlinks the node from its current neighbours, so offering a node that is
        // already queued moves it to the tail. Its prev and next must therefore be non-null.
        Node node = (Node) e;
        Node prev = node.getPrev(), next = node.getNext();
        prev.setNext(next);
        next.setPrev(prev);

        Node last = this.head.prev;
        last.setNext(node);
        node.setPrev(last);
        node.setNext(this.head);
        this.head.prev = node;

        return true;
    }

    @Override
    public final Object poll() {
        QueueHead head = this.head;
        Node node = head.next;

        if (node == head)
            node = null;
        else
            remove(node);

        return node;
    }

    @Override
    public final Object peek() {
        QueueHead head = this.head;
        Node node = head.next;
        return node == head ? null : node;
    }

    @Override
    public final int size() {
        QueueHead head = this.head;
        int count = 0;

        // size walks the whole list, one step per element.
        for (Node current = head.next; current != head; current = current.getNext())
            count++;

        return count;
    }

    @Override
    public final void clear() {
        QueueHead head = this.head;
        Node current = head.next;

        while (current != head) {
            Node next = current.getNext();
            current.setNext(Sentinel.INSTANCE);
            current.setPrev(Sentinel.INSTANCE);
            current = next;
        }

        head.next = this.head;
        head.prev = this.head;
    }

    @Override
    public final boolean contains(Object o) {
        return ((Node) o).getNext() != Sentinel.INSTANCE;
    }

    @Override
    public final boolean remove(Object e) {
        Node node = (Node) e;
        Node prev = node.getPrev(), next = node.getNext();

        prev.setNext(next);
        next.setPrev(prev);
        node.setNext(Sentinel.INSTANCE);
        node.setPrev(Sentinel.INSTANCE);

        // Returns false when the node's next was already Sentinel.INSTANCE, meaning it had been
        // detached before this call.
        return next != Sentinel.INSTANCE;
    }

    @Override
    public final boolean isEmpty() {
        return this.head.next == this.head;
    }

    @Override
    public final Iterator iterator() {
        QueueHead head = this.head;
        Node first = head.next;
        if (first == head)
            first = null;

        return new QueueIterator(this, first);
    }
}
