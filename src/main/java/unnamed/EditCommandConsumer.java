/*
 * A Consumer that forwards each EditCommand it receives, together with the CommandVisitor given at
 * construction, to EditScript.a.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.text.diff.CommandVisitor;
import org.apache.commons.text.diff.EditCommand;
import org.apache.commons.text.diff.EditScript;

public final class EditCommandConsumer implements Consumer {
    public final CommandVisitor visitor;

    public EditCommandConsumer(CommandVisitor commandVisitor) {
        this.visitor = commandVisitor;
    }

    @Override
    public final void accept(Object obj) {
        // An item that is not an EditCommand fails this cast with ClassCastException.
        EditScript.a(this.visitor, (EditCommand) obj);
    }
}
