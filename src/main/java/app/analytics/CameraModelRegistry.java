/*
 * Builds a static table of eight camera models when the class loads, keyed by byte id, and answers
 * lookups by string. Each lookup streams the map's values and keeps the first one accepted by
 * FilterPredicate2 for the given string and a selector number. GalleryItemMapper then maps that
 * entry to one field, and a default is returned when nothing matches. If several entries match,
 * the winner follows HashMap iteration order, not insertion order.
 */
package app.analytics;

import java.util.HashMap;

public final class CameraModelRegistry
{

    /**
     * The values are CameraModel instances, and the keys are modelId boxed to Byte.
     */
    public static final HashMap models = new HashMap();

    static
    {
        // Each model is built through the int constructor, whose argument is ignored, and then
        // filled field by field; the ids 1 to 8 are distinct, so no put below replaces another.
        CameraModel s9Model = new CameraModel( 0 );
        s9Model.modelId = 1;

        s9Model.modelName = "DC-S9";

        s9Model.modelCode = "MC8259";

        s9Model.iconResId = 2131231373;

        s9Model.category = "S";
        s9Model.primaryFlag = false;

        s9Model.secondaryFlag = false;

        s9Model.enabledFlag = true;

        CameraModel gh7Model = new CameraModel( 0 );
        gh7Model.modelId = 2;

        gh7Model.modelName = "DC-GH7";

        gh7Model.modelCode = "MC5231";

        gh7Model.iconResId = 2131231367;

        gh7Model.category = "G";

        gh7Model.primaryFlag = true;

        gh7Model.secondaryFlag = false;

        gh7Model.enabledFlag = false;

        CameraModel s5m2Model = new CameraModel( 0 );
        s5m2Model.modelId = 3;

        s5m2Model.modelName = "DC-S5M2";

        s5m2Model.modelCode = "MC8223";

        s5m2Model.iconResId = 2131231368;

        s5m2Model.category = "S";
        s5m2Model.primaryFlag = false;

        s5m2Model.secondaryFlag = false;
        s5m2Model.enabledFlag = true;

        CameraModel s5m2xModel = new CameraModel( 0 );
        s5m2xModel.modelId = 4;

        s5m2xModel.modelName = "DC-S5M2X";

        s5m2xModel.modelCode = "MC8223X";
        s5m2xModel.iconResId = 2131231369;
        s5m2xModel.category = "S";
        s5m2xModel.primaryFlag = false;
        s5m2xModel.secondaryFlag = false;
        s5m2xModel.enabledFlag = true;

        CameraModel g9m2Model = new CameraModel( 0 );
        g9m2Model.modelId = 5;

        g9m2Model.modelName = "DC-G9M2";

        g9m2Model.modelCode = "MC5229";
        g9m2Model.iconResId = 2131231366;
        g9m2Model.category = "G";
        g9m2Model.primaryFlag = true;
        g9m2Model.secondaryFlag = false;
        g9m2Model.enabledFlag = true;

        CameraModel s1m2esModel = new CameraModel( 0 );
        s1m2esModel.modelId = 6;

        s1m2esModel.modelName = "DC-S1M2ES";
        s1m2esModel.modelCode = "MC8241";
        s1m2esModel.iconResId = 2131231370;

        s1m2esModel.category = "S";
        s1m2esModel.primaryFlag = false;

        s1m2esModel.secondaryFlag = true;
        s1m2esModel.enabledFlag = true;

        CameraModel s1m2Model = new CameraModel( 0 );
        s1m2Model.modelId = 7;
        s1m2Model.modelName = "DC-S1M2";
        s1m2Model.modelCode = "MC8243";
        s1m2Model.iconResId = 2131231371;
        s1m2Model.category = "S";
        s1m2Model.primaryFlag = false;
        s1m2Model.secondaryFlag = true;
        s1m2Model.enabledFlag = true;

        CameraModel s1rm2Model = new CameraModel( 0 );
        s1rm2Model.modelId = 8;

        s1rm2Model.modelName = "DC-S1RM2";

        s1rm2Model.modelCode = "MC8244";

        s1rm2Model.iconResId = 2131231372;

        s1rm2Model.category = "S";

        s1rm2Model.primaryFlag = false;

        s1rm2Model.secondaryFlag = true;

        s1rm2Model.enabledFlag = true;

        // The keys box to Byte, so a direct get must pass a Byte; an Integer 1 is not equal to a
        // Byte 1 and finds nothing.
        models.put( s9Model.modelId, s9Model );
        models.put( gh7Model.modelId, gh7Model );
        models.put( s5m2Model.modelId, s5m2Model );
        models.put( s5m2xModel.modelId, s5m2xModel );
        models.put( g9m2Model.modelId, g9m2Model );
        models.put( s1rm2Model.modelId, s1rm2Model );
        models.put( s1m2esModel.modelId, s1m2esModel );
        models.put( s1m2Model.modelId, s1m2Model );
    }

    /**
     * Mapper selector 5 yields iconResId; -1, the value an unset CameraModel also holds, is
     * returned when no model matches.
     */
    public static int getIconResId( String cameraType )
    {
        return ( Integer ) models.values().stream().filter( new FilterPredicate2( cameraType, 6 ) ).findFirst().map( new GalleryItemMapper( 5 ) )
                .orElse( -1 );
    }

    /**
     * Selector 1 yields modelId as a Byte; 0, an id no registered model uses, means no match.
     */
    public static byte getModelId( String modelCode )
    {
        return ( Byte ) models.values().stream().filter( new FilterPredicate2( modelCode, 3 ) ).findFirst().map( new GalleryItemMapper( 1 ) )
                .orElse( ( byte ) 0 );
    }

    /**
     * Selector 0 yields modelName; an empty string means no match.
     */
    public static String getModelName( String modelCode )
    {
        return ( String ) models.values().stream().filter( new FilterPredicate2( modelCode, 9 ) ).findFirst().map( new GalleryItemMapper( 0 ) )
                .orElse( "" );
    }

    /**
     * Selector 4 yields secondaryFlag; false is also returned for no match, so an unknown type
     * looks the same as one with the flag cleared.
     */
    public static boolean isSecondaryFlag( String cameraType )
    {
        return ( Boolean ) models.values().stream().filter( new FilterPredicate2( cameraType, 5 ) ).findFirst().map( new GalleryItemMapper( 4 ) )
                .orElse( Boolean.FALSE );
    }

    /**
     * Selector 2 yields whether the matched category is exactly "G"; it returns false both for
     * other categories and when no model matches.
     */
    public static boolean isGroupG( String cameraGroup )
    {
        return ( Boolean ) models.values().stream().filter( new FilterPredicate2( cameraGroup, 4 ) ).findFirst().map( new GalleryItemMapper( 2 ) )
                .orElse( Boolean.FALSE );
    }
}
