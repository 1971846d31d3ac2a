/*
 * Node contract whose checks and actions all take a TaskState, plus access to its root and whether
 * it has children.
 */
package unnamed;

public interface TreeNode {
    boolean canAdd(TaskState taskState);

    boolean canMove(TaskState taskState);

    boolean canRemove(TaskState taskState);

    void attach(TaskState taskState);

    void detach(TaskState taskState);

    TreeNode getRoot();

    boolean hasChildren();
}
