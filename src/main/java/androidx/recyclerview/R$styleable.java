/*
 * Declares an attribute array named RecyclerView and twelve index constants, each giving one
 * position in that array.
 */
package androidx.recyclerview;

public final class R$styleable {
  /**
   * Each RecyclerView_ constant below must equal the position of its entry here, so reordering
   * this array without renumbering those constants breaks every lookup.
   */
  public static final int[] RecyclerView = {
    16842948, 16842987, 16842993, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956,
    2130969091, 2130969363, 2130969409, 2130969420
  };

  /**
   * The indices run from 0 to 11 with no gaps, one per array entry; for example, spanCount = 10
   * selects the eleventh value.
   */
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;
}
