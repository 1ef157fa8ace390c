/*
 * Builds the two-level visitor chain: a root visitor that starts the walk and passes a shared tree
 * walker to the callback for the visits below it.
 */
package app.view.traversal;

public class ViewTraverser {
   public ViewTreeWalker walker;
   public RootViewVisitor rootVisitor;

   public ViewTraverser() {
      this.walker = new ViewTreeWalker();
      this.rootVisitor = new RootViewVisitor(this.walker);
   }
}
