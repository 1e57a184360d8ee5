Vstupní test - počítač
2
Co už víte o počítači?
3
010
Která část počítače provádí výpočty?
Monitor
Procesor
Tiskárna
2
10
Je klávesnice vstupní zařízení?
Ano
Ne
