/*
 * Orders apps by label using the default locale's collation rules rather than raw character codes,
 * so sorted lists follow the device language.
 */
package com.teltavo.shadehitechlauncher;

import java.text.Collator;
import java.util.Comparator;

class LocaleNameComparator implements Comparator<AppInfo>
{
	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(AppInfo pkgAppsInfo1, AppInfo pkgAppsInfo2)
	{
		return collator.compare(pkgAppsInfo1.getLabel(), pkgAppsInfo2.getLabel());
	}
}
