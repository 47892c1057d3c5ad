/*
 * Supplies a Module created on the first getModule call by a LazyInitializer bound to this
 * instance, in PUBLICATION mode; both constructors only forward their arguments to
 * LazyBindableValue.
 */
package unnamed;

public  final class LazyModuleBinding extends LazyBindableValue implements ModuleProvider {
   public final InputMethodManagerLazy moduleLazy = LazyFactory2.lazy(LazyMode.PUBLICATION, new LazyInitializer(this, (byte)26));


   @Override
   public final Module getModule() {
      return (Module)this.moduleLazy.getValue();
   }

   public LazyModuleBinding(ModuleHost owner, String keyPath, String moduleName, Object lifecycle) {
      super(owner, keyPath, moduleName, lifecycle);
   }

   public LazyModuleBinding(ModuleHost owner, ModuleConfig config) {
      super(owner, config);
   }

}
