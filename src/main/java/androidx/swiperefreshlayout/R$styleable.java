/*
 * Declares a one-entry attribute array and index 0, which selects that entry.
 */
package androidx.swiperefreshlayout;

public final class R$styleable {
  public static final int[] SwipeRefreshLayout = { 2130969449 };

  public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
}
