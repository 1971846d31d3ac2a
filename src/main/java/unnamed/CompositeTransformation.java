/*
 * Passes an array of BaseDataSet values unchanged to the CombinedData constructor.
 */
package unnamed;

public final class CompositeTransformation extends CombinedData {
    public CompositeTransformation(BaseDataSet[] baseDataSets) {
        super(baseDataSets);
    }
}
