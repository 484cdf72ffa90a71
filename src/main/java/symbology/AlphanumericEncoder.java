/*
 * Encoder mode that turns characters into small symbol values and emits them in blocks of three.
 * encode consumes input until it runs out, or until SymbolTables.lookupBlockLength stops reporting
 * this mode's block length after a full block. finish then steps the position back over unemitted
 * symbols and may write a closing 0xFE.
 */
package symbology;

final class AlphanumericEncoder extends SymbolEncoder {

    @Override
    public void encode(DecodeState state) {
        StringBuilder buffer = new StringBuilder();
        while (state.hasRemaining()) {
            char value = state.nextChar();
            state.position++;
            appendSymbol(value, buffer);
            // A full block is emitted as soon as three symbols have been appended; for example
            // 'A', '1' and ' ' give 14, 5 and 3.
            if (buffer.length() % 3 == 0) {
                emitBlock(state, buffer);
                int nextMode = SymbolTables.lookupBlockLength(state.getData(), state.position, getBlockLength());
                if (nextMode != getBlockLength()) {
                    state.setMode(0);
                    break;
                }
            }
        }
        finish(state, buffer);
    }

    @Override
    int appendSymbol(char c, StringBuilder buffer) {
        switch (c) {
            case '\r':
                buffer.append((char) 0);
                break;
            case ' ':
                buffer.append((char) 3);
                break;
            case '*':
                buffer.append((char) 1);
                break;
            case '>':
                buffer.append((char) 2);
                break;
            default:
                if (c >= '0' && c <= '9') {
                    buffer.append((char) (c - 48 + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    buffer.append((char) (c - 65 + 14));
                } else {
                    // Characters outside the table append nothing here; checkSymbol handles them,
                    // and the method still returns 1.
                    SymbolTables.checkSymbol(c);
                    break;
                }
        }
        return 1;
    }

    @Override
    public int getBlockLength() {
        return 3;
    }

    @Override
    void finish(DecodeState state, StringBuilder buffer) {
        state.flushPending();
        int packLength = state.getTable().getLength() - state.getStartIndex();
        int charsInBuffer = buffer.length();
        // Symbols left in the buffer never formed a full block, so position moves back by their
        // count and those characters can be read again.
        state.position -= charsInBuffer;

        // Write 0xFE unless the symbol count equals the free space and both are at most one
        if (state.getSymbolCount() > 1 || packLength > 1 || state.getSymbolCount() != packLength) {
            state.writeChar('\u00FE');
        }

        if (state.getRemaining() < 0) {
            state.setMode(0);
        }
    }
}
