package app.promo;

/**
 * 这是一个表示事件监听器的接口。
 * <p>
 * 实现了这个接口的类可以用来处理事件。
 * 使用时需要实现 onEvent 方法，以处理事件发生时的逻辑。
 * </p>
 */
public interface EventListener {
    /**
     * Called with the new color state each time an event fires.
     */
    void onEvent(ColorState colorState);
}
