/*
 * Callbacks for button animations; hideButtonReveal calls onFinishAnimationReveal with its
 * position.
 */
package cat.gencat.mobi.sem.controller.utils;

public interface CircularButtonEvents {
    void onFinishAnimationReveal(int id);
    void onFinishAnimationCircular(boolean show);
}
