/*
 * Consumer that binds an OrderedProperties and a BiConsumer, and for each accepted element calls
 * OrderedProperties.a with both and that element.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.collections4.properties.OrderedProperties;

public final class PropertiesConsumer implements Consumer {
    @NonNull
    public final OrderedProperties properties;

    @NonNull
    public final BiConsumer consumer;

    @Override
    public final void accept(@NonNull Object o) {
        OrderedProperties.a(properties, consumer, o);
    }

    public PropertiesConsumer(@NonNull OrderedProperties properties, @NonNull BiConsumer consumer) {
        this.properties = properties;
        this.consumer = consumer;
    }
}
