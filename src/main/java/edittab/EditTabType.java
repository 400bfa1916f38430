package edittab;

/**
 * The edit screen's tabs. EditTabView picks each tab's icon by ordinal: cut, share, quality
 * (adjust), crop (picture frame), play (video; frame not clickable), colour (LUT).
 */
public enum EditTabType {
    Button_Cut,
    Button_Share,
    Button_Adjust,
    Button_Picture_Frame,
    Button_Video,
    Button_Picture_Frame_Not_Click,
    Button_LUT
}
