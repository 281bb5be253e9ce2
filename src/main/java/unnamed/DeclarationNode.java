package unnamed;

/**
 * A declaration in a tree that can be visited and that reports its name, its original and its
 * outer declaration.
 */
public interface DeclarationNode extends AnnotatedNode {
    Object visit(DeclarationVisitor visitor, Object data);

    DeclarationNode getOriginal();

    Name getName();

    DeclarationNode getOuter();
}
