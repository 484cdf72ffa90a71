/*
 * Corrects Reed-Solomon codewords in place over GenericGF.DEFAULT_FIELD. decode first evaluates
 * syndromes and returns 0 when all of them vanish. Otherwise it runs the extended Euclidean
 * algorithm on x^numECCodewords and the syndrome polynomial to get the error locator sigma and the
 * evaluator omega. Roots of sigma give the error locations, and Forney's formula gives the
 * magnitudes. Each correction is added into received. Any inconsistency along the way surfaces as
 * a ChecksumException.
 */
package app.reedsolomon;

import com.google.zxing.ChecksumException;

public final class ReedSolomonDecoder {
  private final GenericGF field = GenericGF.DEFAULT_FIELD;
  
  /**
   * Tries every nonzero field element as a root; each root k marks an error at location
   * inverse(k). Finding fewer roots than the locator's degree means the errors cannot be located,
   * so it throws.
   */
  private int[] findErrorLocations(GenericGFPoly errorLocator) throws ChecksumException {
    int degree = errorLocator.getDegree();
    int[] locations = new int[degree];
    int found = 0;
    for (int k = 1; (k < this.field.getSize()) && (found < degree); k++) {
      if (errorLocator.evaluateAt(k) == 0) {
        locations[found] = this.field.inverse(k);
        found++;
      } 
    } 
    if (found == degree)
      return locations; 
    throw ChecksumException.getChecksumInstance();
  }
  
  /**
   * Forney's formula: magnitude = -omega(X⁻¹) / sigma'(X⁻¹), where the negation is done through
   * addOrSubtract(0, ...).
   */
  private int[] findErrorMagnitudes(GenericGFPoly errorEvaluator, GenericGFPoly errorLocator, int[] errorLocations) {
    int degree = errorLocator.getDegree();
    int i = 1;
    int[] derivativeCoefficients = new int[degree];
    while (i <= degree) {
      // Coefficients are stored highest degree first, so the derivative term i·c_i·x^(i-1) goes at
      // index degree - i; e.g. degree 3: i=1 goes to index 2 (the constant) and i=3 to index 0.
      derivativeCoefficients[degree - i] = this.field.multiply(i, errorLocator.getCoefficient(i));
      i++;
    } 
    // formal derivative of the error locator
    GenericGFPoly formalDerivative = new GenericGFPoly(this.field, derivativeCoefficients);
    int count = errorLocations.length;
    int[] magnitudes = new int[count];
    for (i = 0; i < count; i++) {
      int xiInverse = this.field.inverse(errorLocations[i]);
      int numerator = this.field.addOrSubtract(0, errorEvaluator.evaluateAt(xiInverse));
      int denominator = this.field.inverse(formalDerivative.evaluateAt(xiInverse));
      magnitudes[i] = this.field.multiply(numerator, denominator);
    } 
    return magnitudes;
  }
  
  /**
   * Returns {sigma, omega} normalised so that sigma(0) = 1.
   */
  private GenericGFPoly[] runEuclideanAlgorithm(GenericGFPoly first, GenericGFPoly second, int numECCodewords) throws ChecksumException {
    // the first polynomial must have the higher degree
    if (first.getDegree() < second.getDegree()) {
      GenericGFPoly temp = second;
      second = first;
      first = temp;
    } 
    GenericGFPoly rLast = first;
    GenericGFPoly r = second;
    GenericGFPoly tLast = this.field.getZero();
    GenericGFPoly t = this.field.getOne();
    // Stops once the remainder's degree drops below numECCodewords / 2; e.g. with 10 EC codewords
    // it runs until the degree is below 5, which caps correction at 5 errors.
    while (r.getDegree() >= numECCodewords / 2) {
      GenericGFPoly rLastLast = rLast;
      GenericGFPoly tLastLast = tLast;
      rLast = r;
      tLast = t;
      // A zero divisor means the syndromes are inconsistent with any correctable error pattern.
      if (rLast.isZero())
        throw ChecksumException.getChecksumInstance(); 
      r = rLastLast;
      GenericGFPoly quotient = this.field.getZero();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = this.field.inverse(denominatorLeadingTerm);
      // Polynomial long division of rLastLast by rLast; the quotient is built one monomial at a
      // time while r keeps the remainder.
      while ((r.getDegree() >= rLast.getDegree()) && (!r.isZero())) {
        int degreeDiff = r.getDegree() - rLast.getDegree();
        int scale = this.field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        quotient = quotient.addOrSubtract(this.field.buildMonomial(degreeDiff, scale));
        r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
      } 
      // Updates the Bézout coefficient so that t stays the multiplier of the syndrome that yields
      // the current remainder.
      t = quotient.multiply(tLast).subtract(tLastLast).negate();
    } 
    // Divides both results by sigma's constant term to make it 1; a zero constant term cannot be
    // normalised, so decoding fails.
    int sigmaTildeAtZero = t.getCoefficient(0);
    if (sigmaTildeAtZero != 0) {
      int inverse = this.field.inverse(sigmaTildeAtZero);
      return new GenericGFPoly[] { t.multiply(inverse), r.multiply(inverse) };
    } 
    throw ChecksumException.getChecksumInstance();
  }
  
  /**
   * Returns the number of corrected symbols and overwrites received in place; erasures may be
   * null.
   */
  public int decode(int[] received, int numECCodewords, int[] erasures) throws ChecksumException {
    GenericGFPoly poly = new GenericGFPoly(this.field, received);
    int[] syndromeCoefficients = new int[numECCodewords];
    boolean error = false;
    // Syndrome S_i = received(alpha^i), stored highest index first; e.g. with 4 EC codewords,
    // index 0 holds S4 and index 3 holds S1.
    for (int i = numECCodewords; i > 0; i--) {
      int eval = poly.evaluateAt(this.field.exp(i));
      syndromeCoefficients[numECCodewords - i] = eval;
      if (eval != 0)
        error = true; 
    } 
    // All syndromes zero means a valid codeword, so received is left unchanged.
    if (!error)
      return 0; 
    GenericGFPoly knownErrors = this.field.getOne();
    if (erasures != null) {
      for (int erasure : erasures) {
        int b = this.field.exp(received.length - 1 - erasure);
        GenericGFPoly term = new GenericGFPoly(this.field, new int[] { this.field.addOrSubtract(0, b), 1 });
        knownErrors = knownErrors.multiply(term);
      } 
    } 
    GenericGFPoly syndrome = new GenericGFPoly(this.field, syndromeCoefficients);
    GenericGFPoly[] sigmaOmega = runEuclideanAlgorithm(this.field.buildMonomial(numECCodewords, 1), syndrome, numECCodewords);
    GenericGFPoly sigma = sigmaOmega[0];
    GenericGFPoly omega = sigmaOmega[1];
    int[] errorLocations = findErrorLocations(sigma);
    int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);
    for (int i = 0; i < errorLocations.length; i++) {
      // Location alpha^p maps to array index length-1-p because received[0] is the highest-degree
      // coefficient; e.g. length 26 and log 0 give position 25. A negative index means the
      // location lies outside the message.
      int position = received.length - 1 - this.field.log(errorLocations[i]);
      if (position < 0)
        throw ChecksumException.getChecksumInstance(); 
      // Adds the magnitude to the symbol to remove the error.
      received[position] = this.field.addOrSubtract(received[position], errorMagnitudes[i]);
    } 
    return errorLocations.length;
  }
}
