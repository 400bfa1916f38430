/*
 * Reads an integer index from a LUT record, with kind choosing which accessor is called.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.function.ToIntFunction;

// Reads the index of a LutInfoEntity (kind 0) or of a LutCameraPostBean.
public final class IndexExtractor implements ToIntFunction {
    
    public final int kind;
    
    public IndexExtractor(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final int applyAsInt(Object data) {
        int index;
        switch (kind) {
            case 0:
                index = ((LutInfoEntity) data).getLutIndex();
                return index;
            // Any kind other than 0 casts to LutCameraPostBean, so an argument of the other type
            // throws ClassCastException.
            default:
                index = ((LutCameraPostBean) data).getIndex();
        }
        return index;
    }
}
