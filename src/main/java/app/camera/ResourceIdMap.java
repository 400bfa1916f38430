/*
 * Fills a HashMap from keys 1 to 34 to fixed integer values in one nested expression, using link
 * to store each pair and pass the next key outward.
 */
package app.camera;

import java.util.HashMap;

public final class ResourceIdMap extends HashMap<Integer, Integer> {

    public ResourceIdMap() {
        // The innermost link runs first: it stores 1 -> 2131233394 and returns 2, the next stores
        // 2 -> 2131233401 and returns 3, and so on until the outermost stores 33 -> 2131233392 and
        // returns 34, which put pairs with 2131233391. A new entry needs one more level and
        // shifted trailing numbers.
        put(link(2131233392, this,
                link(2131233393, this,
                link(2131233390, this,
                link(2131233426, this,
                link(2131233399, this,
                link(2131233417, this,
                link(2131233415, this,
                link(2131233420, this,
                link(2131233418, this,
                link(2131233410, this,
                link(2131233406, this,
                link(2131233402, this,
                link(2131233395, this,
                link(2131233427, this,
                link(2131233400, this,
                link(2131233425, this,
                link(2131233398, this,
                link(2131233423, this,
                link(2131233422, this,
                link(2131233424, this,
                link(2131233421, this,
                link(2131233416, this,
                link(2131233414, this,
                link(2131233419, this,
                link(2131233412, this,
                link(2131233433, this,
                link(2131233408, this,
                link(2131233404, this,
                link(2131233397, this,
                link(2131233409, this,
                link(2131233405, this,
                link(2131233401, this, link(2131233394, this, 1, 2), 3),
                4), 5), 6), 7), 8), 9), 10), 11), 12), 13), 14), 15), 16), 17), 18), 19), 20), 21), 22), 23), 24), 25),
                26), 27), 28), 29), 30), 31), 32), 33), 34), 2131233391);
    }

    /** Maps key to res and hands on the next key. */
    private static Integer link(int res, HashMap<Integer, Integer> map, Integer key, int next) {
        // A repeated key overwrites the earlier value, as HashMap.put does.
        map.put(key, res);
        // The returned value becomes the key of the enclosing link or put.
        return next;
    }
}
