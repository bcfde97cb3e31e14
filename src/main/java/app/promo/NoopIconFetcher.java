package app.promo;

/**
 * 这是一个空的 EventHandler 实现。
 * <p>
 * 该类实现了 EventHandler 接口，但不包含任何方法。
 * </p>
 */
public class NoopIconFetcher implements EventHandler {
}
