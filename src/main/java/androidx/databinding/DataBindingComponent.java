package androidx.databinding;

/**
 * What the data-binding compiler would generate into the app for this project: an empty
 * component interface, since no binding adapter here needs an instance.
 */
public interface DataBindingComponent {
}
