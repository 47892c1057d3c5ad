/*
 * Immutable value that pairs a fetched image with whether it was sampled and where its data came
 * from. Equality, hashing and text all use these three fields.
 */
package unnamed;

public final class ImageFetchResult implements FetchOutcome {

	public final FetchedImage image;
	public final boolean isSampled;
	public final DataOrigin dataSource;

	public ImageFetchResult(FetchedImage image, boolean isSampled, DataOrigin dataSource) {
		this.image = image;
		this.isSampled = isSampled;
		this.dataSource = dataSource;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ImageFetchResult) {
				ImageFetchResult result = (ImageFetchResult) other;
				// The data origin is compared with ==, while the image is compared with equals.
				if (this.image.equals(result.image) && this.isSampled == result.isSampled && this.dataSource == result.dataSource) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Passes the image hash times 31 to the combine helper along with the sampled flag, then
		// adds the origin's hash, so equal results give equal hashes.
		int combined = HashUtil.combine(this.image.hashCode() * 31, 31, this.isSampled);
		return this.dataSource.hashCode() + combined;
	}

	@Override
	public final String toString() {
		FetchedImage image = this.image;
		boolean isSampled = this.isSampled;
		DataOrigin dataSource = this.dataSource;
		StringBuilder builder = new StringBuilder("ImageFetchResult(image=");
		builder.append(image);
		builder.append(", isSampled=");
		builder.append(isSampled);
		builder.append(", dataSource=");
		builder.append(dataSource);
		builder.append(")");
		return builder.toString();
	}
}
