/*
 * Supplies BinaryOperator merge functions that settle a collision by keeping the first argument.
 * The kind only selects the casts: kind 1 treats both values as Booleans, kind 2 as Strings, and
 * kind 0 or any other kind as Lists.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.List;
import java.util.function.BinaryOperator;

/**
 * Merge functions that keep the first of two values.
 */
public final class FirstOperandReducer implements BinaryOperator {
    public final int kind;

    public FirstOperandReducer(int kind) {
        this.kind = kind;
    }

    /**
     * A value of the wrong type for the chosen kind fails its cast with ClassCastException. For
     * example, kind 2 given "a" and "b" returns "a".
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                List list2 = (List) obj2;
                int i = CameraGalleryActivity.defaultCode;
                return list;
            case 1:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                int i2 = CameraGalleryActivity.defaultCode;
                return bool;
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                return str;
            default:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                return list3;
        }
    }
}
