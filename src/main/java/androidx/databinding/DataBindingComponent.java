package androidx.databinding;

/**
 * The component interface that the data-binding compiler normally generates for this app. No
 * binding adapter of this app needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
