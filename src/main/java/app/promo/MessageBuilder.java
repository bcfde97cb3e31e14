/*
 * Abstract fluent dialog builder. Subclasses implement the string and drawable setters, show and
 * dismiss. This base class adds overloads that take resource ids, resolve them through the stored
 * Context, and delegate to the abstract setters, so chained calls keep returning the builder.
 */
package app.promo;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class MessageBuilder {
    /**
     * Used only by the resource-id overloads to look up strings and drawables.
     */
    private Context context;

    public abstract MessageBuilder setCancelTextValue(String cancelText);

    public abstract MessageBuilder setConfirmTextValue(String confirmText);

    public abstract MessageBuilder setContentTextValue(String contentText);

    public abstract MessageBuilder setCancelable(boolean cancelable);

    public abstract MessageBuilder setIcon(Drawable icon);

    public abstract MessageBuilder setOnCancel(CancelListener listener);

    public abstract MessageBuilder setOnConfirm(ConfirmListener listener);

    public abstract MessageBuilder setTitle(String title);

    public abstract void dismiss();

    public abstract void show();

    public enum AlertType {
        WARNING_TYPE,
        DANGER_TYPE,
        DEFAULT_TYPE,
        CUSTOM_IMAGE_TYPE,
        SUCCESS_TYPE,
        PROGRESS_TYPE,
        ERROR_TYPE
    }

    public interface CancelListener {
        void onCancel(MessageBuilder messageBuilder);
    }

    public interface ConfirmListener {
        void onConfirm(MessageBuilder messageBuilder);
    }

    public MessageBuilder(Context context) {
        this.context = context;
    }

    public MessageBuilder setTitle(int resId) {
        // Context.getString throws Resources.NotFoundException for an unknown id.
        return setTitle(this.context.getString(resId));
    }

    public MessageBuilder setContentText(int resId) {
        // These overloads return whatever the abstract setter returns, so the subclass decides
        // which instance continues the chain.
        return setContentTextValue(this.context.getString(resId));
    }

    public MessageBuilder setConfirmText(int resId) {
        return setConfirmTextValue(this.context.getString(resId));
    }

    public MessageBuilder setCancelText(int resId) {
        return setCancelTextValue(this.context.getString(resId));
    }

    public MessageBuilder setIcon(int resId) {
        // Context.getDrawable(int) requires API level 21 or higher.
        return setIcon(this.context.getDrawable(resId));
    }
}
