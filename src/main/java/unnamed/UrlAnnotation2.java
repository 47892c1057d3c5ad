/*
 * Compose text annotation carrying a URL string, with value equality: two instances are equal
 * exactly when their url strings are equal, and the hash is the url's own hash, so it agrees with
 * equals.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

public final class UrlAnnotation2 implements AnnotatedString.Annotation {
   public final String url;

   /**
    * url must be non-null, because equals and hashCode dereference it.
    */
   public UrlAnnotation2(String url) {
      this.url = url;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UrlAnnotation2) {
            String otherUrl = ((UrlAnnotation2)other).url;
            if (this.url.equals(otherUrl)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.url.hashCode();
   }

   @Override
   public final String toString() {
      return ConcatHelpers.concat3("UrlAnnotation(url=", this.url, ")");
   }
}
