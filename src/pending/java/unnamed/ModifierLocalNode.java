/*
 * Lets a node provide values for modifier locals and find the nearest value provided for one key
 * by searching ancestors, falling back to the key's default value.
 */
package unnamed;

public  interface ModifierLocalNode extends NodeOwner {
   /**
    * Providers override this; with the empty default, the search passes a node over.
    */
   default Factory getProvidedValues() {
      return ModifierLocalMaps.EMPTY;
   }

   default Object findModifierLocal() {
      DelegateHolder key = CommonHelpers.modifierLocalKey;
      ComposeNode node = (ComposeNode)this;
      // Both attachment checks run before any tree access; an unattached node is reported through
      // Trace2.fail and Trace2.verify.
      if (!node.chain.isAttached) {
         Trace2.fail("ModifierLocal accessed from an unattached node");
      }

      if (!node.chain.isAttached) {
         Trace2.verify("visitAncestors called on an unattached node");
      }

      byte mask = 32;
      // The search starts at this node's chain child and follows child links. For each layout node
      // up the tree, it starts at the tail of the outer coordinator, and it skips a whole layout
      // node whose head lacks bit 32 in aggregateKindSet.
      ComposeNode current = node.chain.child;
      LayoutTreeNode parent = NodeKinds.layoutNodeOf(this);

      // Walks up the layout tree, searching each node chain for the nearest provider of the key.
      while (parent != null) {
         if ((((ComposeNode)parent.outerCoordinator.head).aggregateKindSet & mask) != 0) {
            for (; current != null; current = current.child) {
               if ((current.kindSet & mask) != 0) {
                  ComposeNode candidate = current;
                  NodeStack pending = null;

                  while (candidate != null) {
                     if (candidate instanceof ModifierLocalNode) {
                        ModifierLocalNode localNode = (ModifierLocalNode)candidate;
                        // The first provider holding the key wins, so a closer provider shadows
                        // farther ones.
                        if (localNode.getProvidedValues().contains(key)) {
                           return localNode.getProvidedValues().get(key);
                        }
                     } else if ((candidate.kindSet & mask) != 0 && candidate instanceof DelegatingUiNode) {
                        ComposeNode delegate = ((DelegatingUiNode)candidate).delegateHead;
                        int count = 0;

                        // Delegates with the bit are gathered: a single one is visited directly,
                        // while several are pushed, along with the candidate, onto pending and
                        // popped in turn.
                        for (; delegate != null; delegate = delegate.parent) {
                           if ((delegate.kindSet & mask) != 0) {
                              ++count;
                              if (count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (pending == null) {
                                    pending = new NodeStack(0, new ComposeNode[16]);
                                 }

                                 if (candidate != null) {
                                    pending.add(candidate);
                                    candidate = null;
                                 }

                                 pending.add(delegate);
                              }
                           }
                        }

                        if (count == 1) {
                           continue;
                        }
                     }

                     candidate = NodeKinds.pop(pending);
                  }
               }
            }
         }

         parent = parent.getParent();
         if (parent != null) {
            NodeSequence nodes = parent.outerCoordinator;
            if (nodes != null) {
               current = (TailNode)nodes.tail;
               continue;
            }
         }

         current = null;
      }

      // Reached only when no ancestor provides the key.
      return key.delegate.defaultValue();
   }
}
