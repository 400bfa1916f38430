/*
 * Maps each TemplateType ordinal to a switch index: TEMPLATE1 to 1 and TEMPLATE2 to 2, with other
 * ordinals left at 0. The NoSuchFieldError guards let the table load even if a constant is absent
 * from the enum.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

public abstract class TemplateTypeOrdinals {

    // TemplateType의 ordinal을 switch 인덱스로 변환하는 테이블
    public static final int[] $SwitchMap$com$panasonic$jp$lumixlab$database$entity$TemplateFrameUtil$TemplateType = new int[TemplateFrameUtil.TemplateType.values().length];

    static {
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$database$entity$TemplateFrameUtil$TemplateType[TemplateFrameUtil.TemplateType.TEMPLATE1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$database$entity$TemplateFrameUtil$TemplateType[TemplateFrameUtil.TemplateType.TEMPLATE2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
