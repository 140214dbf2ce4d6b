package app.common;

/**
 * The name ModifyPasswordSubmitListener uses for DisplayUtil's screen size helper.
 */
public class ScreenUtil extends DisplayUtil {
}
