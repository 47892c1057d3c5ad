/*
 * Renders one kind of parsed markup node into the text a GeoAppController is building; the kind
 * byte picks the case. Most cases note the current text length, visit the children so they write
 * their text, then pass the node and that start offset to renderNode. Block-like cases add
 * ensureTrailingNewline before and appendNewlineIfNeeded after. Cases that carry data put
 * attributes on the controller's secondary writer before renderNode runs. The ten shared instances
 * cover kinds 0 to 9; the other kinds come only from the constructors.
 */
package unnamed;

public final class NodeRendererVisitor implements NodeVisitor2 {

    /**
     * Chooses the switch case in render. A node whose type differs from what that case casts to
     * throws ClassCastException.
     */
    public final byte kind;

    public static final NodeRendererVisitor blockVisitor = new NodeRendererVisitor((byte) 0);
    public static final NodeRendererVisitor textVisitor = new NodeRendererVisitor((byte) 1);
    public static final NodeRendererVisitor quoteVisitor = new NodeRendererVisitor((byte) 2);
    public static final NodeRendererVisitor thematicBreakVisitor = new NodeRendererVisitor((byte) 3);
    public static final NodeRendererVisitor linkVisitor = new NodeRendererVisitor((byte) 4);
    public static final NodeRendererVisitor imageVisitor = new NodeRendererVisitor((byte) 5);
    public static final NodeRendererVisitor codeVisitor = new NodeRendererVisitor((byte) 6);
    public static final NodeRendererVisitor lineBreakVisitor = new NodeRendererVisitor((byte) 7);
    public static final NodeRendererVisitor emphasisVisitor = new NodeRendererVisitor((byte) 8);
    public static final NodeRendererVisitor listItemVisitor = new NodeRendererVisitor((byte) 9);

    @Override
    public final void render(GeoAppController htmlWriter, BaseNode node) {
        // start is read before the children write, so renderNode receives the offset where this
        // node's own text begins.
        switch (this.kind) {
            case 0: {
                DocumentNode documentNode = (DocumentNode) node;
                // A newline before and, when needed, after sets this node apart as a block.
                htmlWriter.ensureTrailingNewline();
                int start = htmlWriter.getTextLength();
                htmlWriter.visitChildren(documentNode);
                htmlWriter.renderNode(documentNode, start);
                htmlWriter.appendNewlineIfNeeded(documentNode);
                return;
            }
            case 1: {
                NbspNode codeNode = (NbspNode) node;
                int start2 = htmlWriter.getTextLength();
                TextWriter textWriter = (TextWriter) htmlWriter.tertiary;
                // A no-break space and then the literal are appended through the builder, and the
                // closing no-break space goes through write().
                textWriter.builder.append('\u00a0').append(codeNode.literal);
                textWriter.write('\u00a0');
                htmlWriter.renderNode(codeNode, start2);
                return;
            }
            case 2: {
                ParagraphNode paragraphNode = (ParagraphNode) node;
                int start3 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(paragraphNode);
                htmlWriter.renderNode(paragraphNode, start3);
                return;
            }
            case 3: {
                // Writes no text; it only makes sure a line break precedes what follows.
                ThematicBreakNode thematicBreakNode = (ThematicBreakNode) node;
                htmlWriter.ensureTrailingNewline();
                return;
            }
            case 4: {
                LinkNode linkNode = (LinkNode) node;
                htmlWriter.ensureTrailingNewline();
                int start4 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(linkNode);
                AttributeKey hrefKey = ItemShape.HREF;
                ((CheckedListener) htmlWriter.secondary).set(hrefKey, linkNode.destination);
                htmlWriter.renderNode(linkNode, start4);
                htmlWriter.appendNewlineIfNeeded(linkNode);
                return;
            }
            case 5: {
                NavigationAction navigationAction = (NavigationAction) node;
                int start5 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(navigationAction);
                String destination = navigationAction.destination;
                // SRC carries the destination. No newlines are added, so this node stays inline.
                AttributeKey srcKey = ItemShape.SRC;
                ((CheckedListener) htmlWriter.secondary).set(srcKey, destination);
                htmlWriter.renderNode(navigationAction, start5);
                return;
            }
            case 6: {
                SoftBreakNode softBreakNode = (SoftBreakNode) node;
                ((TextWriter) htmlWriter.tertiary).write(' ');
                return;
            }
            case 7: {
                WrapperNode wrapperNode = (WrapperNode) node;
                int start6 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(wrapperNode);
                htmlWriter.renderNode(wrapperNode, start6);
                return;
            }
            case 8: {
                HeadingNode headingNode = (HeadingNode) node;
                htmlWriter.ensureTrailingNewline();
                int start7 = htmlWriter.getTextLength();
                ((TextWriter) htmlWriter.tertiary).write('\u00a0');
                htmlWriter.renderNode(headingNode, start7);
                htmlWriter.appendNewlineIfNeeded(headingNode);
                return;
            }
            case 9: {
                SpacedNode spacedNode = (SpacedNode) node;
                int start8 = htmlWriter.getTextLength();
                TextWriter textWriter4 = (TextWriter) htmlWriter.tertiary;
                // The children are framed by a no-break space on each side.
                textWriter4.write('\u00a0');
                htmlWriter.visitChildren(spacedNode);
                textWriter4.write('\u00a0');
                htmlWriter.renderNode(spacedNode, start8);
                return;
            }
            case 10: {
                ImageLinkNode imageLinkNode = (ImageLinkNode) node;
                String title = imageLinkNode.title;
                String url = imageLinkNode.url;
                // Title and URL both go to RenderHelper.renderLabel.
                RenderHelper.renderLabel(htmlWriter, title, url, imageLinkNode);
                return;
            }
            case 11: {
                LabelNode labelNode = (LabelNode) node;
                String label = labelNode.label;
                // Same helper with no title; the label text takes the URL's place.
                RenderHelper.renderLabel(htmlWriter, null, label, labelNode);
                return;
            }
            case 12: {
                BaseNode listItem = (PathNode) node;
                AttributeKey attributeKey = ItemShape.LIST_TYPE;
                CheckedListener listWriter = (CheckedListener) htmlWriter.secondary;
                int start9 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(listItem);
                // The node's child decides the list type: an OrderedMarkerNode gives an ordered
                // item, and anything else a bullet item.
                Node2 list = (Node2) listItem.child;
                if (list instanceof OrderedMarkerNode) {
                    OrderedMarkerNode orderedList = (OrderedMarkerNode) list;
                    // START takes the counter before it is bumped, so a counter starting at 1
                    // numbers successive items 1, 2, 3 as each one renders.
                    int startValue = orderedList.counter;
                    listWriter.set(attributeKey, ListKind.ORDERED);
                    listWriter.set(ItemShape.START, startValue);
                    orderedList.counter++;
                } else {
                    listWriter.set(attributeKey, ListKind.BULLET);
                    AttributeKey attribute = ItemShape.BULLET_COUNT;
                    // Counts PathNode entries along the chain that starts at child and follows
                    // next(); a chain of PathNode, another node, PathNode gives 2.
                    int itemCount = 0;
                    for (BaseNode itemChild = (Node2) listItem.child; itemChild != null; itemChild = itemChild.next()) {
                        if (itemChild instanceof PathNode) {
                            itemCount++;
                        }
                    }
                    listWriter.set(attribute, itemCount);
                }
                htmlWriter.renderNode(listItem, start9);
                // A trailing newline is forced only when tail is non-null.
                if (listItem.tail != null) {
                    htmlWriter.ensureTrailingNewline();
                }
                return;
            }
            case 13: {
                BaseNode taskItem = (TaskItemNode) node;
                BaseNode parent = (Node2) taskItem.child;
                // tight stays false unless the child's child is a CheckboxNode, in which case it
                // copies that node's checked value.
                boolean tight = false;
                if (parent != null) {
                    Node2 grandParent = (Node2) parent.child;
                    if (grandParent instanceof CheckboxNode) {
                        tight = ((CheckboxNode) grandParent).checked;
                    }
                }
                // A tight item gets no surrounding newlines; a loose one is set off as a block.
                if (!tight) {
                    htmlWriter.ensureTrailingNewline();
                }
                int start10 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(taskItem);
                AttributeKey tightKey = ItemShape.TIGHT;
                ((CheckedListener) htmlWriter.secondary).set(tightKey, tight);
                htmlWriter.renderNode(taskItem, start10);
                if (!tight) {
                    htmlWriter.appendNewlineIfNeeded(taskItem);
                }
                return;
            }
            // Generic block case that accepts any node type.
            case 14: {
                htmlWriter.ensureTrailingNewline();
                int start11 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(node);
                htmlWriter.renderNode(node, start11);
                htmlWriter.appendNewlineIfNeeded(node);
                return;
            }
            case 15: {
                // Unlike kind 6, this case turns the break into a line break rather than a space.
                SoftBreakNode softBreakNode = (SoftBreakNode) node;
                htmlWriter.ensureTrailingNewline();
                return;
            }
            case 16: {
                ParentNode parentNode = (ParentNode) node;
                int start12 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(parentNode);
                htmlWriter.renderNode(parentNode, start12);
                return;
            }
            case 17: {
                FencedCodeNode fencedCodeNode = (FencedCodeNode) node;
                htmlWriter.ensureTrailingNewline();
                int start13 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(fencedCodeNode);
                // The span goes to appendObject with a new CodeContentRenderer instead of
                // renderNode.
                htmlWriter.appendObject(start13, new CodeContentRenderer());
                htmlWriter.appendNewlineIfNeeded(fencedCodeNode);
                return;
            }
            default: {
                TaskListItem taskListItem = (TaskListItem) node;
                int start14 = htmlWriter.getTextLength();
                htmlWriter.visitChildren(taskListItem);
                AttributeKey doneKey = Distribution.TASK_DONE;
                CheckedListener listener = (CheckedListener) htmlWriter.secondary;
                listener.set(doneKey, taskListItem.isDone);
                RenderContext context = (RenderContext) htmlWriter.primary;
                // Looks up the renderer registered for TaskListItem in the primary context's
                // registry.
                HtmlRenderer renderer = context.registry.find(TaskListItem.class);
                if (renderer != null) {
                    htmlWriter.appendObject(start14, renderer.create(context, listener));
                    if (taskListItem.tail != null) {
                        htmlWriter.ensureTrailingNewline();
                    }
                } else {
                    // Without a registered renderer, nothing is appended for the span and only a
                    // warning naming the class is logged.
                    BindingLog.warnMissing(TaskListItem.class.getName());
                }
                return;
            }
        }
    }

    public NodeRendererVisitor(byte b) {
        this.kind = b;
    }

    public NodeRendererVisitor(RenderHelper renderHelper, byte b) {
        this.kind = b;
    }
}
