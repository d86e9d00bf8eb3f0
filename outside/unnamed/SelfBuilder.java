/*
 * A builder whose setters ignore their arguments and return itself, and whose build_3 returns one
 * shared IndexedConstant made with 18.
 */
package unnamed;

public final class SelfBuilder implements ConfigBuilder {
    public static final IndexedConstant constant = new IndexedConstant(18);

    @Override
    public final BuiltConfig build_3() {
        return constant;
    }

    @Override
    public final ConfigBuilder withName(String name) {
        return this;
    }

    @Override
    public final ConfigBuilder withDescription(String description) {
        return this;
    }
}
