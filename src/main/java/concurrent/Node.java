/*
 * Entry interface whose nodes can sit in two separate doubly linked orders, access and write, and
 * which also carries a key, a value reference, timestamps and a weight. LinkedQueue uses only the
 * write-order links, getPrev and getNext.
 */
package concurrent;

public interface Node {

    long getAccessTime();

    void setAccessTime(long accessTime);

    long getWriteTime();

    void setWriteTime(long writeTime);

    Node getPreviousInAccessOrder();

    Node getNextInAccessOrder();

    Node getNextInChain();

    void setNextInAccessOrder(Node next);

    void setPreviousInAccessOrder(Node prev);

    Object getKey();

    ValueReference getValueReference();

    void setValueReference(ValueReference valueReference);

    // Previous element in write order.
    Node getPrev();

    void setPrev(Node prev);

    // Next element in write order.
    Node getNext();

    void setNext(Node next);

    int getWeight();
}
