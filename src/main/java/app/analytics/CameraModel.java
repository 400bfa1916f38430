/*
 * A plain mutable holder for one camera entry: byte id, name, code, icon resource, category letter
 * and three boolean flags.
 */
package app.analytics;

public final class CameraModel
{

    public byte modelId;

    public String modelName;

    public String modelCode;

    public int iconResId = -1;

    public String category;

    public boolean primaryFlag = false;

    public boolean secondaryFlag = false;

    public boolean enabledFlag = false;

    public CameraModel( int value )
    {
        this();
    }

    private CameraModel()
    {
    }
}
