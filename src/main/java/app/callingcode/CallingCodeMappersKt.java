/*
 * Converts calling-code records between layers: API models are copied field for field into cache
 * models, and cache models become domain CallingCodeInfo objects. The public functions only
 * delegate to the private mappers.
 */
package app.callingcode;

import app.country.CountryCode;

import eu.syrelio.api.model.ApiCallingCodeInfo;
import eu.syrelio.data.callingcodes.CacheCallingCodeInfo;

import kotlin.text.StringsKt;

public final class CallingCodeMappersKt {

  public static final CacheCallingCodeInfo toCacheModel(final ApiCallingCodeInfo $this$toCacheModel) {
    return mapApiToCache($this$toCacheModel);
  }

  public static final CallingCodeInfo toDomainModel(final CacheCallingCodeInfo $this$toDomainModel) {
    return mapCacheToDomain($this$toDomainModel);
  }

  private static final CacheCallingCodeInfo mapApiToCache(final ApiCallingCodeInfo $this$mapApiToCache) {
    return new CacheCallingCodeInfo(
      $this$mapApiToCache.getCallingCodePrefixedWithPlus(),
      $this$mapApiToCache.getCountryCode(),
      $this$mapApiToCache.getFallbackCountryName()
    );
  }

  private static final CallingCodeInfo mapCacheToDomain(final CacheCallingCodeInfo $this$mapCacheToDomain) {
    // The cached code carries a leading plus that is stripped before parsing, e.g. "+352" becomes
    // 352; a value without a plus is parsed as is, and non-numeric text makes parseInt throw
    // NumberFormatException.
    final CallingCode callingCode = CallingCode.Companion.of(
      Integer.parseInt(StringsKt.removePrefix($this$mapCacheToDomain.getCallingCodePrefixedWithPlus(), "+"))
    );
    return new CallingCodeInfo(
      callingCode,
      CountryCode.factory.fromCountryCode($this$mapCacheToDomain.getCountryCode()),
      $this$mapCacheToDomain.getFallbackCountryName()
    );
  }
}
