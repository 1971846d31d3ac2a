/*
 * Consumer that hands each Diff it receives to DiffBuilder.G, with the builder and field name
 * fixed at construction, so diffs can be fed in from forEach or a stream.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffBuilder;

public final class DiffConsumer implements Consumer
{
	public final DiffBuilder builder;
	public final String      name;

	public DiffConsumer(DiffBuilder diffBuilder, String name) {
		this.builder = diffBuilder;
		this.name = name;
	}

	@Override
	public final void accept(Object obj) {
		String fieldName = this.name;
		Diff diff = (Diff) obj;
		DiffBuilder.G(this.builder, fieldName, diff);
	}
}
