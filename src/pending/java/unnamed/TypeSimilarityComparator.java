/*
 * Scores a candidate against a top-level descriptor on a scale of 1 to 3 and reports rank 3. Two
 * MapLayerSource values whose getName results pass Intrinsics.d score 1 when both are synthesized
 * and 2 when exactly one is. All other pairs, including any pair that is not two MapLayerSource
 * values, score 3.
 */
package unnamed;

public final class TypeSimilarityComparator implements SimilarityRule {
    @Override
    public final int getRank() {
        return 3;
    }

    @Override
    public final int compareByName(Pair2 candidateSymbol, Pair2 topLevelDescriptor, AbstractDescriptor declarationWithMessage) {
        boolean areIntersectionResults = (topLevelDescriptor instanceof MapLayerSource) && (candidateSymbol instanceof MapLayerSource) && Intrinsics.d(((MapLayerSource) topLevelDescriptor).getName(), ((MapLayerSource) candidateSymbol).getName());
        if (areIntersectionResults) {
            if (DescriptorChecks.isSynthesized((MapLayerSource) topLevelDescriptor) && DescriptorChecks.isSynthesized((MapLayerSource) candidateSymbol)) {
                return 1;
            }
            if (DescriptorChecks.isSynthesized((MapLayerSource) topLevelDescriptor) || DescriptorChecks.isSynthesized((MapLayerSource) candidateSymbol)) {
                return 2;
            }
        }
        return 3;
    }
}
