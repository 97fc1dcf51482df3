/*
 * Package-private interface with no members, carrying only the JSR-305 non-null parameter default.
 */
package app.http.scalars;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface ConverterContract {
}
