/*
 * Equality key for an image load. Two inputs are equal when they share the same loader instance
 * and equal delegates, and the delegate judges their requests to be equal. hashCode is built from
 * the same three parts, so equal inputs hash alike.
 */
package unnamed;

public final class ImageInput {
    public final SuspendHost imageLoader;
    public final CoroutineScope request;
    public final ModelEqualityDelegate modelEqualityDelegate;

    public ImageInput(SuspendHost suspendHost, CoroutineScope coroutineScope, ModelEqualityDelegate modelEqualityDelegate) {
        this.imageLoader = suspendHost;
        this.request = coroutineScope;
        this.modelEqualityDelegate = modelEqualityDelegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageInput)) {
            return false;
        }
        ImageInput imageInput = (ImageInput) obj;
        // The loader is compared by identity. The delegates are compared before one is used, so
        // the request comparison always goes through this side's delegate.
        return this.imageLoader == imageInput.imageLoader && Objects2.areEqual(this.modelEqualityDelegate, imageInput.modelEqualityDelegate) && this.modelEqualityDelegate.modelsEqual(this.request, imageInput.request);
    }

    @Override
    public final int hashCode() {
        // Computes (loaderHash * 31 + delegateHash) * 31 + modelHash(request). For example, the
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return this.modelEqualityDelegate.modelHash(this.request) + ((this.modelEqualityDelegate.hashCode() + (this.imageLoader.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Input(imageLoader=" + this.imageLoader + ", request=" + this.request + ", modelEqualityDelegate=" + this.modelEqualityDelegate + ')';
    }
}
