// Small replacement for the lucky wheel library's item, which no registry here serves: one slice
// of LuckyWheelView, with the fields that Wheel sets.
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
